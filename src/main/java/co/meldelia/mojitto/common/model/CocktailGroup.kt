/*
 * Five field-less group constants: A to D, plus NONE.
 */
package co.meldelia.mojitto.common.model

enum class CocktailGroup {
    A, B, C, D, NONE
}
