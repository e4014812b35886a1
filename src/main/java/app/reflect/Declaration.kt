package app.reflect

/**
 * Something declared in code under a name: a class member or a top-level function or property.
 */
interface Declaration
