/*
 * Pairs a NewBean with a SlideView in one Serializable object whose fields are public.
 */
package com.pritalor.cn.bean;

import com.pritalor.cn.view.SlideView;

import java.io.Serializable;

public class NewBaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both fields must be serializable or null when this object is serialized.
	 */
	public NewBean bean;
	public SlideView slideView;

	public NewBaseBean() {
		super();
	}

	public NewBaseBean(NewBean bean) {
		super();
		this.bean = bean;
	}

}
