/*
 * Seven glass kinds, lettered A to H with no G.
 */
package co.meldelia.mojitto.common.model

enum class GlassType {
    A, B, C, D, E, F, H
}
