/*
 * Holds one websocket message: a header of four shorts and four longs, followed by a raw payload.
 * One constructor parses the header and payload out of a ByteBuffer, while the no-argument
 * constructor plus setters build a packet to send. getStream writes the fields back in the same
 * order in big-endian form.
 */
package ru.dortavo.components.network.websocket.entities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Packet {
	private short header_length;    //16 бит
	private short command_ID;
	private short command_status;
	private short sequence_number;
	private long optional_a;
	private long optional_b;
	private long optional_c;
	private long request_id;
	private byte[] payload;

	public Packet() {
		// 0x28 is 40, the byte size of the header fields: four 2-byte shorts plus four 8-byte
		// longs.
		header_length = 0x28;
	}

	public Packet(ByteBuffer buffer) {
		// Parsing starts at index 0 whatever the buffer's current position, and the reads follow
		// the buffer's own byte order.
		buffer.position(0);
		header_length = buffer.getShort();
		command_ID = buffer.getShort();
		command_status = buffer.getShort();
		sequence_number = buffer.getShort();
		optional_a = buffer.getLong();
		optional_b = buffer.getLong();
		optional_c = buffer.getLong();
		request_id = buffer.getLong();
		// The payload is what the backing array holds past header_length, capped at remaining() so
		// the read cannot underflow, and zero if header_length exceeds the array. For example, a
		// 50-byte array with header_length 40 gives 10 bytes.
		int payloadLength = buffer.array().length - header_length;
		if (payloadLength < 0) {
			payloadLength = 0;
		} else if (payloadLength > buffer.remaining()) {
			payloadLength = buffer.remaining();
		}
		byte[] bytes = new byte[payloadLength];
		buffer.get(bytes);
		payload = bytes;
	}


	public void setCommand_ID(short id) {
		command_ID = id;
	}

	public int getCommand_status() {
		return command_status;
	}

	public void setCommand_status(short cmd_status) {
		command_status = cmd_status;
	}

	public int getSequence_number() {
		return sequence_number;
	}

	public void setSequence_number(short sequence_number) {
		this.sequence_number = sequence_number;
	}

	public long getOptional_a() {
		return optional_a;
	}

	/**
	 * The int argument is widened to long, so these setters only reach the int range.
	 */
	public void setOptional_a(int optional_a) {
		this.optional_a = optional_a;
	}

	public void setOptional_b(int optional_b) {
		this.optional_b = optional_b;
	}

	public void setOptional_c(int optional_c) {
		this.optional_c = optional_c;
	}

	public long getRequest_id() {
		return request_id;
	}

	public void setRequest_id(long request_id) {
		this.request_id = request_id;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		// The array is copied, so later changes by the caller do not alter the packet.
		this.payload = payload.clone();
	}

	public ByteArrayOutputStream getStream() throws IOException {
		ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		ByteBuffer bb;
		bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putShort(this.header_length);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putShort(this.command_ID);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putShort(this.command_status);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putShort(this.sequence_number);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putLong(this.optional_a);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putLong(this.optional_b);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putLong(this.optional_c);
		byteArray.write(bb.array());
		bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.BIG_ENDIAN);
		bb.putLong(this.request_id);
		byteArray.write(bb.array());
		// Without a payload, the stream holds only the 40 header bytes.
		if (this.payload != null) byteArray.write(this.payload);
		return byteArray;
	}

	public boolean isCmdRequest(Short commandId) {
		// commandId is unboxed before comparing, so values are compared, not references.
		return this.command_ID == commandId;
	}

	@Override
	public String toString() {
		return  "commandId = " + command_ID + ", "
				+ "commandStatus = " + command_status + ", "
				+ "sequence_number = " + sequence_number + ", "
				+ "optional_a = " + optional_a + ", "
				+ "optional_b = " + optional_b + ", "
				+ "optional_c = " + optional_c + ", "
				+ "request_id = " + request_id;
	}
}
