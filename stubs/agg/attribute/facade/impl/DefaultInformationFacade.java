/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute.facade.impl;

import agg.attribute.facade.InformationFacade;
import agg.attribute.handler.AttrHandler;

public class DefaultInformationFacade implements InformationFacade {

	private static final DefaultInformationFacade SELF = new DefaultInformationFacade();

	/**
	 * This handler is empty, unlike AGG's Java handler, which interprets attribute expressions.
	 */
	private final AttrHandler javaHandler = new AttrHandler() {
	};

	public static InformationFacade self() {
		return SELF;
	}

	public AttrHandler getJavaHandler() {
		return javaHandler;
	}
}
