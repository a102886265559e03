package com.inuker.bluetooth.library;

/**
 * The key to talk to: its MAC and the service and characteristic UUIDs that sends and notify use.
 * Saved as JSON (Gson) for the last connected key.
 */
public class BluetoothBean {
	/**
	 * Gson maps these field names to JSON keys, so renaming them stops earlier saved JSON from
	 * filling them.
	 */
	private String fUUID;
	private String cUUID;
	private String mac;
	/**
	 * Not set by the constructor; null until setName is called.
	 */
	private String name;

	public BluetoothBean(String fUUID, String cUUID, String mac) {
		this.fUUID = fUUID;
		this.cUUID = cUUID;
		this.mac = mac;
	}

	public String getFUUID() {
		return fUUID;
	}

	public String getCUUID() {
		return cUUID;
	}

	public String getMac() {
		return mac;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
