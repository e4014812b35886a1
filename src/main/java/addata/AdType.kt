/*
 * Maps each ad service to the integer code the backend sends.
 */
package addata

/**
 * Ad services by the code the backend sends as service_type.
 */
enum class AdType(val type: Int) {
  Unkown(0),
  Google(1),
  Gdt(2),
  Pangle(3),
  Csj(4),
  GroMore(5),
}
