/*
 * Abstract record holder that pairs a byte payload with a separate size field.
 */
package app.stat.device;

public abstract class DataBlock {
	/**
	 * 记录的大小
	 */
	public int size;

	/**
	 * 记录数据
	 */
	public byte[] payload;
}
