/*
 * Adds no members, so every call goes to InAppBase's code.
 */
package pl.draletec.pottery.InApp;

public class InAppXM extends InAppBase
{
}
