/*
 * Fixed view resource ids held as static final int constants so code can refer to them by name.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class ViewIds {
    public static final int compat_text = 2131230924;

    public static final int compat_txt = 2131230926;

    public static final int layout_to_bind_cell_txt = 2131230928;
}
