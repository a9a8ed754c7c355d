/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: what a host adapts an object to for its context menu.
 */
package com.ixrorex.emf.editoradapter.menucontributions;

import java.util.List;

public interface IMenuContributionsProvider {
	List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object object);
}
