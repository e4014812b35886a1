package app.reflect

/**
 * Type returned by [Invocable.returnType].
 */
interface Classifier : Annotated
