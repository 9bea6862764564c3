// Stand-in for FineReport's platform DAO.
package com.fr.fs.dao;

public class FSDAOManager {
	public static DAOSession createSession() {
		return new DAOSession();
	}
}
