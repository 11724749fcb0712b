/*
 * Holds one feature description line of an update response; SoftwareVersion keeps a list of these
 * and UpdateDialog1 shows each one as a numbered row.
 */
package com.example.zhm.dapp.Update;

public class FunctionEntity {

	private String new_fun;

	public String getNew_fun() {
		return new_fun;
	}

	public void setNew_fun(String new_fun) {
		this.new_fun = new_fun;
	}

	@Override
	public String toString() {
		return "FunctionEntity [new_fun=" + new_fun + "]";
	}

	public FunctionEntity(String new_fun) {
		super();
		this.new_fun = new_fun;
	}

	public FunctionEntity() {
		super();
	}
	
	
}
