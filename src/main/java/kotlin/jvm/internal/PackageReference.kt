package kotlin.jvm.internal

class PackageReference(
    override val jClass: Class<*>,
    /** Returns the name of the Kotlin module to which the corresponding Java package belongs.  */
    val moduleName: String
) : ClassBasedDeclarationContainer {

    /**
     * Equality and hash use only jClass, so moduleName never affects either.
     */
    override fun equals(other: Any?): Boolean {
        return other is PackageReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
