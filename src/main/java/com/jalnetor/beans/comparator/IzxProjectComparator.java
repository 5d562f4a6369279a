/*
 * Orders IzxProject objects ascending by izxid; when either project is null the pair counts as
 * equal.
 */
package com.jalnetor.beans.comparator;

import com.jalnetor.beans.IzxProject;

import java.util.Comparator;

public class IzxProjectComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		IzxProject project1 = (IzxProject)object1;
		IzxProject project2 = (IzxProject)object2;
		int i = 0;
		if (project1 != null && project2 != null) {
			i = project1.getIzxid().compareTo(project2.getIzxid());
		}
		return i;
	}

}
