/*
 * Declares nothing of its own, so all behaviour comes from InAppBase.
 */
package pl.draletec.pottery.InApp;

public class InAppHW extends InAppBase
{
}
