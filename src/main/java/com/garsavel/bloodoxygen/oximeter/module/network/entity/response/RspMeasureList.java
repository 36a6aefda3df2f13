/*
 * Response that adds a list of RspMeasure entries, the same RspMeasure type kept in the database
 * entity package; the list is null until set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;

import java.util.List;

public class RspMeasureList extends Response
{
	private List<RspMeasure> list;

	public List<RspMeasure> getList()
	{
		return list;
	}

	public void setList(List<RspMeasure> list)
	{
		this.list = list;
	}
}
