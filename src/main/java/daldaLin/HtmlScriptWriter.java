package daldaLin;

/**
 * Writer of the order page scripts; it writes nothing yet.
 */
public class HtmlScriptWriter {
}
