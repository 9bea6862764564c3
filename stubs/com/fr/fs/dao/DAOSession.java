// Stand-in for FineReport's DAO session: a table per class.
package com.fr.fs.dao;

import com.fr.web.ReportServlet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DAOSession {
	public List<?> listByFieldValue(Class<?> type, String field, Object value) throws Exception {
		List<Object> list = new ArrayList<Object>();
		JSONArray rows = ReportServlet.DATA.getJSONArray(type.getSimpleName());
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (String.valueOf(row.opt(field)).equals(String.valueOf(value))) {
				Object o = type.newInstance();
				for (Field f : type.getDeclaredFields()) {
					f.setAccessible(true);
					f.set(o, f.getType() == long.class ? row.getLong(f.getName()) : row.get(f.getName()));
				}
				list.add(o);
			}
		}
		return list;
	}

	public Object load(Class<?> type, long id) throws Exception {
		List<?> list = listByFieldValue(type, "id", id);
		return list.isEmpty() ? null : list.get(0);
	}
}
