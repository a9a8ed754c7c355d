/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: what a host adapts an object to for its icon overlays.
 */
package com.ixrorex.emf.editoradapter.icondecoration;

import java.util.List;

public interface IDecoratorProvider {
	List<DecoratorDescriptor> getDecoratorDescriptors(Object object);
}
