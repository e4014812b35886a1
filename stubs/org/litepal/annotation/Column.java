// Stand-in for LitePal's @Column (LitePal is not served by the registries): per-field column options.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

  /** The field is not stored. */
  boolean ignore() default false;

  boolean unique() default false;

  boolean nullable() default true;

  String defaultValue() default "";

  /**
   * Tables.columnDef never reads index, so the columns made here get no index, unlike LitePal,
   * which indexes a column marked so.
   */
  boolean index() default false;
}
