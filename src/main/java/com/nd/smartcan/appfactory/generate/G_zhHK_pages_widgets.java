/*
 * Returns a new, empty LinkedHashMap on each createMap call; the stack only ever holds that one
 * map, so the peek yields the same object that was created.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_zhHK_pages_widgets implements IJsonMapCreator {

    public G_zhHK_pages_widgets() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
		Stack<Object> stack = new Stack<>();
		Map<String, Object> root = new LinkedHashMap<>(0);
		stack.push(root);
		root = (Map<String, Object>) stack.peek();
        return root;
    }

}
