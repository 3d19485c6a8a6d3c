package at.ixdavan.genome.arraynormcore.util;

import java.util.ArrayList;
import java.util.List;

/***
     * A LIFO queue. Objects are added and pulled off the top.
     ***/
    public class Stack {
        /***
         * The storage that we are using to hold the stack.
         ***/
        private List storage;

        /***
         * Construct a stack backed by the given list.
         * @param use The list that will be used for backing
         * storage.
         ***/
        public Stack(List use) {
            // The given list is stored, not copied, so changes made through either side show up in
            // both.
            this.storage = use;
        }

        /***
         * Construct a stack backed by an ArrayList.
         ***/
        public Stack() {
            this.storage = new ArrayList();
        }
        /***
         * Get the top object.
         * @return The top object in the stack.
         ***/
        public Object get() {
            // The end of the list is the top. On an empty stack, index -1 makes the list throw
            // IndexOutOfBoundsException.
            return this.storage.get(this.storage.size() - 1);
        }

        /***
         * @return The height of the stack.
         ***/
        public int height() {
            // Same value as size().
            return this.storage.size();
        }

        /***
         * Get the top object and remove it.
         * @return The top object in the stack.
         ***/
        public Object pop() {
            // Removes the last list element, which is the top, and throws on an empty stack just
            // like get().
            return this.storage.remove(this.storage.size() - 1);
        }

        
        /***
         * Put an object on top of the stack.
         * @param o The object to add.
         ***/
        public void push(Object o) {
           this.storage.add(o);
        }
        
        /***
         * @return The number of objects in the stack.
         ***/
        public int size() {
            return this.storage.size();
        }

         
    }
