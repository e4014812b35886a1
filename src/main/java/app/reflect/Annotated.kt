package app.reflect

/**
 * Shared by elements that carry annotations.
 */
interface Annotated {

    /**
     * Annotations on this element.
     */
    val annotations: List<Annotation>
}
