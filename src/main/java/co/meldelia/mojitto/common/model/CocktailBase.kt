/*
 * Lists cocktail bases, each tied through @StringRes to a string resource CKB001 to CKB013, read
 * with baseId.
 */
package co.meldelia.mojitto.common.model

import androidx.annotation.StringRes
import co.meldelia.mojitto.R

enum class CocktailBase(@StringRes val baseId: Int) {
    /**
     * None carries 0, which is not a valid resource id.
     */
    None(0),
    Rum(R.string.CKB001),
    Wine(R.string.CKB002),
    Gin(R.string.CKB003),
    Liqueur(R.string.CKB004),
    NonAlcoholic(R.string.CKB005),
    Whiskey(R.string.CKB006),
    Vodka(R.string.CKB007),
    Brandy(R.string.CKB008),
    Tequila(R.string.CKB009),
    Absinthe(R.string.CKB010),
    Tonic(R.string.CKB011),
    Aguardiente(R.string.CKB012),
    Beer(R.string.CKB013)
}
