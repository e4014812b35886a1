package com.frame.home;

/**
 * Points to the network security config XML resource.
 */
public final class R$xml {
  public static final int home_network_security_config = 2132082688;

  private R$xml() {
  }
}
