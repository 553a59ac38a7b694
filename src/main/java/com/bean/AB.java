package com.bean;

import java.io.Serializable;

/** One point of a pulse wave: pressure (ADR) and amplitude (AC). */
public class AB implements Serializable {
	public String ADR;
	public String AC;
}
