package co.meldelia.mojitto.data.model;

public final class R {
    private R() {
    }
}
