/*
 * Declares nothing of its own, so all billing behaviour comes from InAppBase.
 */
package pl.draletec.pottery.InApp;

public class InAppQIHU360 extends InAppBase
{
}
