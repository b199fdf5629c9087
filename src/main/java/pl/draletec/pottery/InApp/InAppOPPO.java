/*
 * Relies wholly on InAppBase behaviour and adds nothing of its own.
 */
package pl.draletec.pottery.InApp;

public class InAppOPPO extends InAppBase
{
}
