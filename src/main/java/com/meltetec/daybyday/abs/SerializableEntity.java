/*
 * Abstract empty base that makes subclasses Java Serializable.
 */
package com.meltetec.daybyday.abs;

import java.io.Serializable;

public abstract class SerializableEntity implements Serializable {

}
