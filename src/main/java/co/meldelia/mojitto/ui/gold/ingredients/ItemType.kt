/*
 * The kinds of detail card, whose declaration order sets their row order and view types.
 */
package co.meldelia.mojitto.ui.gold.ingredients

internal enum class ItemType {
  TOTAL, ZERO_POSITIVE_INDEX, POSITIVE_INDEX;

  companion object {
    /**
     * Unknown view types fall back to TOTAL.
     */
    fun fromViewType(viewType: Int): ItemType = values().firstOrNull { it.ordinal == viewType } ?: TOTAL
  }
}
