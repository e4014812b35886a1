/*
 * An empty final class with no members that serves only as a type.
 */
package app.apiclient;

public final class ApiConstants {
}
