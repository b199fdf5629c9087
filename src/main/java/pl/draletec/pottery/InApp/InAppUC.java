/*
 * Declares no members, so every call runs InAppBase's own code.
 */
package pl.draletec.pottery.InApp;

public class InAppUC extends InAppBase
{
}
