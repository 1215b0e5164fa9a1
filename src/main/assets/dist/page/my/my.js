// { "framework": "Vue" }
// 我的: the Weex page bundle, in its plainest form.
module.exports = { title: "我的" };
