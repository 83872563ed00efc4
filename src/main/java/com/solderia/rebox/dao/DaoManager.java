package com.solderia.rebox.dao;

/**
 * The name some V1 code imports V1's database holder under: the same holder as db.DaoManager.
 */
public class DaoManager extends com.solderia.rebox.db.DaoManager {
}
