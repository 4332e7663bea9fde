package app.recycler

interface ExtraItemsProvider {
    // Number of extra items shown before the data items
    val extraCount: Int
        get() = 0

    // Offset of the data items inside the adapter
    val headerCount: Int
        get() = extraCount

    /**
     * Counted after the data items; zero by default, meaning no footer.
     */
    val footerCount: Int
        get() = 0
}
