/*
 * Describes one rule: its parameters and variables, a left and a right side graph and any number
 * of NAC graphs. The lists fill only through their getters, while lhs and rhs stay null until set,
 * so readers must allow a rule without either side.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Rule {
	private String name;
	private List<Parameter> parameter = new ArrayList<Parameter>();
	private List<Variable> variable = new ArrayList<Variable>();
	private LHS lhs;
	private RHS rhs;
	private List<NAC> nac = new ArrayList<NAC>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Parameter> getParameter() {
		return parameter;
	}

	public List<Variable> getVariable() {
		return variable;
	}

	public LHS getLhs() {
		return lhs;
	}

	public void setLhs(LHS lhs) {
		this.lhs = lhs;
	}

	public RHS getRhs() {
		return rhs;
	}

	public void setRhs(RHS rhs) {
		this.rhs = rhs;
	}

	public List<NAC> getNac() {
		return nac;
	}
}
