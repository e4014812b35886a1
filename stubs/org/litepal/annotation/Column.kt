// Stand-in for LitePal (org.litepal.guolindev:core, not served): column options of a stored field.
package org.litepal.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Column(
  val unique: Boolean = false,
  val nullable: Boolean = true,
  val defaultValue: String = "",
  val ignore: Boolean = false,
)
