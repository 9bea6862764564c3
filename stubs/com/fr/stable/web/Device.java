// Stand-in for FineReport's device.
package com.fr.stable.web;

public enum Device {
	PC, iPhone, iPad, android, androidPad;

	public boolean isMobile() {
		return this != PC;
	}
}
