/*
 * Empty final class with no members beyond the implicit constructor.
 */
package co.meldelia.mojitto.ui.torneren.result;

public final class TorneRenResultMarker {}
