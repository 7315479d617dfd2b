package com.brabelio.coolpictureeditor;

/**
 * Base of the listeners for an upload request's answer.
 */
public abstract class BaseRequestListener {
}
