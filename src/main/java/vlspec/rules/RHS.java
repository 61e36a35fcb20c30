package vlspec.rules;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class RHS extends Graph {
}
