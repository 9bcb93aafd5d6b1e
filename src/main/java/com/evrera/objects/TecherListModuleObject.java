package com.evrera.objects;

/**
 * A tile of the teacher dashboard: the same icon, name, unread count and position as a student's.
 */
public class TecherListModuleObject extends StudentListModuleObject {
}
