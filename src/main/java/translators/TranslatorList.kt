/*
 * Wraps a read-only list of Android view translation Translator objects.
 */
package translators

import android.view.translation.Translator

class TranslatorList(val translators: List<Translator>)
