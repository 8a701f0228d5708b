/*
 * One request row: a command goal with its parameter text, an airport and operator, a handling
 * flag, and the result written back later. The id is the key. Every field is boxed, so null means
 * not yet set.
 */
package etdcs.databean;

import java.io.Serializable;

/**
 * Web端离港请求接口表：一行一次请求，由离港处理程序回写结果
 */
public class WebDcsInterface implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Property name of the key field, the same text as the id field's name.
	 */
	public static final String PROP_ID = "id";

	private Long id;
	private Short commandGoal;
	private String parameters;
	private Short handleFlag;
	private String airport;
	private String result;
	private String opId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getCommandGoal() {
		return commandGoal;
	}

	public void setCommandGoal(Short commandGoal) {
		this.commandGoal = commandGoal;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public Short getHandleFlag() {
		return handleFlag;
	}

	public void setHandleFlag(Short handleFlag) {
		this.handleFlag = handleFlag;
	}

	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getOpId() {
		return opId;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}
}
