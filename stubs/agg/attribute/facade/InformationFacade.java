/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute.facade;

import agg.attribute.handler.AttrHandler;

public interface InformationFacade {

	AttrHandler getJavaHandler();
}
