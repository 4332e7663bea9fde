/*
 * Pairs a year-month with its record count, diffable for recycler lists.
 */
package co.meldelia.mojitto.ui.main.model

import app.recycler.DiffItem
import java.time.YearMonth

data class MonthTorneRen(val yearMonth: YearMonth, val torneRenCount: Int) : DiffItem<MonthTorneRen>
