/*
 * Plain value holder for the two specs and the grammar path; the constructor stores the references
 * as given and checks nothing.
 */
package tiger.generator.util;

import vlspec.VLSpec;

/**
 * The configured model transformation: source and target specification and the grammar that
 * transforms one into the other.
 */
public class Modeltransformation {

	private VLSpec source;
	private VLSpec target;
	/**
	 * The grammar is kept as a path string, not loaded.
	 */
	private String grammarPath;

	public Modeltransformation(VLSpec source, VLSpec target, String grammarPath) {
		this.source = source;
		this.target = target;
		this.grammarPath = grammarPath;
	}

	public VLSpec getSource() {
		return source;
	}

	public VLSpec getTarget() {
		return target;
	}

	public String getGrammarPath() {
		return grammarPath;
	}
}
