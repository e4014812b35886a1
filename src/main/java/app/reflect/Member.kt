package app.reflect

interface Member<T> : Declaration, Annotated {
    /**
     * Returns true if the given value is an instance of this member, false if not.
     */
    fun isInstance(value: Any?): Boolean

    /**
     * Textual signature identifying this member.
     */
    val signature: String
}
