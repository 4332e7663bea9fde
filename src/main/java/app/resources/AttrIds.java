/*
 * Fixed attribute resource ids kept as named int constants for code to use.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class AttrIds {
    public static final int background = 2130968627;

    public static final int cornerRadius = 2130969183;

    public static final int elevation = 2130969417;
}
