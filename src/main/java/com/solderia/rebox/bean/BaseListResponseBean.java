package com.solderia.rebox.bean;

import java.util.List;

/**
 * The server's answer whose data is a list of T.
 */
public class BaseListResponseBean<T> extends BaseResponseBean<List<T>> {
}
