/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: the items an object contributes to one group of a host's context menu.
 */
package com.ixrorex.emf.editoradapter.menucontributions;

import java.util.List;

public abstract class MenuContributionsDescriptor<T> {
	private final String menuGroup;

	public MenuContributionsDescriptor(String menuGroup) {
		this.menuGroup = menuGroup;
	}

	public String getMenuGroup() {
		return menuGroup;
	}

	public abstract Object[] getSingleSelectionMenuContributions(T selected);

	public abstract Object[] getMultiSelectionMenuContributions(List<T> selected);
}
